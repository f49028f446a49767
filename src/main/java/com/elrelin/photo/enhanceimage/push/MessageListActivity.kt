/*
 * Shows push messages in a paged list. The view model fetches the pages, and the results go to
 * ListResultHandler through listLiveData. Tapping a row opens MessageDetailActivity with the
 * message parcelled and "from" set to 0, and remembers the row's adapter position. When a
 * MessageReadEvent arrives on the main thread and reports success, that row's message gets status
 * 1 and the row is redrawn. The loadingMore flag stops the scroll listener from starting a fetch
 * while one is already requested.
 */
package com.elrelin.photo.enhanceimage.push

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elrelin.photo.enhanceimage.R
import databinding.MessageListBinding
import app.ui.click.ServiceDialog
import app.base.BaseActivity
import app.message.ListResultHandler
import app.message.MessageAdapter
import app.message.MessageListObserver
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import vip.MessageReadEvent

class MessageListActivity : BaseActivity() {

    /**
     * Chooses the argument of the first fetch in onCreate: true passes true, the same as the
     * scroll-triggered load; the default false passes false.
     */
    internal var refresh: Boolean = false

    /**
     * Adapter position of the last tapped row, used to update that row once its message is read.
     */
    private var selectedPosition = DEFAULT_INT

    private val viewModel: MessageViewModel by viewModels()

    internal lateinit var binding: MessageListBinding

    /**
     * While true, scrolling starts no further fetch. onCreate and onScrolled both set it to true
     * before calling fetchMessages.
     */
    internal var loadingMore = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MessageListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolBar = binding.toolBar
        toolBar.apply {
            setTitleColor(Color.BLACK)
            setTitle(R.string.colorize_message)
            adjustStatusBarHeight()
        }
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        viewModel.listLiveData.observe(
            this,
            MessageListObserver(ListResultHandler(this@MessageListActivity))
        )
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@MessageListActivity)
            adapter = MessageAdapter(toLink = {
                ServiceDialog(this@MessageListActivity).show()
            }, toDetail = { position, message ->
                try {
                    // Stored before the launch, so the read event later finds the tapped row. Any
                    // exception from starting the activity is caught and ignored, and the list
                    // stays as it is.
                    selectedPosition = position
                    val intent = Intent(this@MessageListActivity, MessageDetailActivity::class.java)
                    intent.putExtra("from", 0)
                    intent.putExtra("message", message)
                    startActivity(intent)
                } catch (e: Exception) {
                }
            })
            addItemDecoration(ItemSpacingDecoration())
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // This is the index of the last item. With 10 items it is 9, and the load
                    // starts once position 9 is visible. With an empty list, both values are -1,
                    // so the check passes.
                    val itemCount = (recyclerView.layoutManager as LinearLayoutManager).itemCount - 1
                    val lastVisibleItem =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    if (!loadingMore && itemCount <= lastVisibleItem) {
                        loadingMore = true
                        viewModel.fetchMessages(true)
                    }
                }
            })
        }
        // The guard is set before the first fetch, so onScrolled during the first layout does not
        // request a second page.
        loadingMore = true
        if (refresh) {
            viewModel.fetchMessages(true)
        } else {
            viewModel.fetchMessages(false)
        }
        setupStatusBar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageRead(event: MessageReadEvent) {
        if (event.isSuccess) {
            val adapter = binding.recyclerView.adapter as MessageAdapter
            // The adapter position is one ahead of the message list index: for example, row 3 maps
            // to messages[2]. This holds for any row tapped above position 0.
            val message = adapter.getMessages()[selectedPosition - 1]
            message.status = 1
            adapter.notifyItemChanged(selectedPosition)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This mirrors the registration in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
