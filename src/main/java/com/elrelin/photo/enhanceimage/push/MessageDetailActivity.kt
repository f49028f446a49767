/*
 * Shows a single push message. The activity is opened either with a parcelled message (extra
 * "from" is 0) or with only an id (extra "from" is 1). A parcelled message is shown at once and
 * marked read. Otherwise the message is fetched by id and the result is delivered through
 * messageLiveData. On finish, an activity opened with id only starts MainActivity if it is not
 * active.
 */
package com.elrelin.photo.enhanceimage.push

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.activity.MainActivity
import databinding.MessageDetailBinding
import app.base.BaseActivity
import app.message.DetailResultHandler
import app.message.MessageObserver
import app.message.UnreadCountResetHandler
import app.push.PushMessage

class MessageDetailActivity : BaseActivity() {

    private lateinit var binding: MessageDetailBinding

    internal val viewModel: MessageViewModel by viewModels()

    /**
     * Read from the "from" extra; the value 1 selects the id path, and 0 (also the default)
     * selects the parcel path.
     */
    private var source = DEFAULT_INT
    private var message: PushMessage? = null
    internal var messageId: String? = null

    override fun finish() {
        super.finish()
        // super.finish() runs first, so this activity closes and MainActivity is then started in
        // its place.
        if (source == 1 && !MainActivity.isActive) {
            startActivity(Intent(this, MainActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MessageDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolBar.apply {
            setTitleColor(Color.BLACK)
            setTitle(R.string.colorize_message)
            adjustStatusBarHeight()
        }
        source = intent.getIntExtra("from", DEFAULT_INT)
        if (source == 1) {
            messageId = intent.getStringExtra("id")
        } else {
            // On API 33 and above, the typed overload is used; older versions use the untyped one.
            message =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("message", PushMessage::class.java) else intent.getParcelableExtra(
                    "message"
                )
            messageId = message?.id
        }
        // Both observers are bound to this activity's lifecycle, so results arriving after destroy
        // are not delivered.
        viewModel.messageLiveData.observe(this, MessageObserver(DetailResultHandler(this@MessageDetailActivity)))
        viewModel.readLiveData.observe(this, MessageObserver(UnreadCountResetHandler))
        // With source 0, if the parcel is missing, nothing is shown or marked. Every other source
        // fetches by messageId, which can be null.
        if (source == 0) {
            message?.let {
                bindMessage(it)
                viewModel.markRead(messageId)
            }
        } else {
            viewModel.fetchMessage(messageId)
        }
        setupStatusBar()
    }

    /**
     * Fills the title, content and time views from the message.
     */
    fun bindMessage(message: PushMessage) {
        binding.titleText.setText(message.title)
        binding.contentText.setText(message.content)
        binding.timeText.setText(message.time)
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
