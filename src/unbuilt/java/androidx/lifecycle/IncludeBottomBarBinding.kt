/*
 * Reacts to the OAID callback and makes sure the report SDK's configs are present. onGetOaid
 * stores the OAID, sets ReportManager.oaidReady and calls ConfigLoader.load(). It then asks
 * ConfigRequester for the init config only when ReportPrefs holds none. If ibu is enabled and no
 * ibu load is in progress, it reads the cached ibu JSON from shared preferences and starts
 * IbuConfigLoader only when that cache is missing or does not parse. The companion object holds
 * small static helpers for string building, int-code-to-name lookups and ViewModel creation.
 */
package androidx.lifecycle

import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.textfield.TextInputLayout
import app.net.DbUtils
import openid.OaidListener
import org.json.JSONException
import org.json.JSONObject
import report.ConfigLoader
import report.ConfigRequester
import report.IbuConfigLoader
import report.OaidStore
import report.ReportManager
import report.ReportPrefs
import report.SdkConfig
import util.ArrayUtils

class SigmobBatInfoTracker : OaidListener, TextInputLayout.f_2 {
   override fun onGetOaid(oaid: String?) {
      if (ReportManager.config.debug) {
         Log.e("FunReportSdk", "FunOpenIDSdk onGetOaid oaid = $oaid")
      }

      OaidStore.oaid = oaid
      ReportManager.oaidReady = true
      ConfigLoader.load()
      val requester: ConfigRequester = ConfigRequester.instance
      if (ReportPrefs.loadConfig() == null) {
         if (ReportManager.config.debug) {
            Log.e("FunReportSdk", "=========Init Config 数据为空，需尝试拉取")
         }

         // The network request starts only when no stored init config exists. A stored config is
         // reused as is.
         requester.request(true)
      }

      val ibuRequester: IbuConfigLoader = IbuConfigLoader.instance
      val cfg: SdkConfig = ReportManager.config
      if (cfg.ibuEnabled && !ibuRequester.loading) {
         // The flag is set before any checks, so a second onGetOaid arriving meanwhile skips this
         // whole block.
         ibuRequester.loading = true
         if (ReportPrefs.prefs == null) {
            // The preferences handle is opened lazily and cached in ReportPrefs, so later calls
            // reuse it. Mode 0 is the private mode.
            ReportPrefs.prefs = cfg.context.getSharedPreferences("report_ad_counter", 0)
         }

         val prefs: SharedPreferences = ReportPrefs.prefs
         var hasConfig: Boolean = false
         val json: String? = prefs.getString("key_ibu_config", null as String?)
         // A null or empty cached string skips parsing, so hasConfig stays false and a fetch
         // follows.
         if (!TextUtils.isEmpty(json as CharSequence?)) {
            try {
               val jsonObject = JSONObject(json!!)
               val dbUtils: DbUtils = DbUtils()
               val result: Int = jsonObject.optInt("result", 0)
               val iss: Int = jsonObject.optInt("iss", 0)
               // This is reached only when JSONObject accepts the text. Malformed JSON throws
               // first, leaving hasConfig false and sending control to load(true).
               hasConfig = true
            } catch (e: JSONException) {
               e.printStackTrace()
            }
         }

         if (!hasConfig) {
            if (ReportManager.config.debug) {
               Log.e("FunReportSdk", "=========Ibu Config 数据为空，需尝试拉取")
            }

            ibuRequester.load(true)
         } else {
            // No fetch is started on this path, so the loading flag is cleared here. On the fetch
            // path it is left set.
            ibuRequester.loading = false
         }
      }
   }

   companion object {
      // Raw bits of the unsigned sum
      @JvmStatic
      fun addToUInt(value: UInt, increment: Int): Int {
         // The addition wraps on overflow. For example, UInt 4294967295 becomes -1 as an Int, and
         // adding 1 gives 0.
         return value.toInt() + increment
      }

      @JvmStatic
      fun invokeWithUByte(bytes: ByteArray, index: Int, function: (UByte) -> Any?): Any? {
         // The signed byte is reinterpreted as unsigned before the call. For example, byte -1
         // reaches the function as 255.
         return function(bytes[index].toUByte())
      }

      @JvmStatic
      fun concatWithNumber(prefix: String, number: Int, suffix: String): String {
         return StringBuilder(prefix).append(number).append(suffix).toString()
      }

      @JvmStatic
      fun concatPair(first: String, second: String): String {
         return StringBuilder(first).append(second).toString()
      }

      @JvmStatic
      fun concatTriple(first: String, second: String, third: String): String {
         return StringBuilder(first).append(second).append(third).toString()
      }

      @JvmStatic
      fun builderOf(text: String): StringBuilder {
         return StringBuilder().append(text)
      }

      @JvmStatic
      fun builderOfPair(first: String, second: String): StringBuilder {
         return StringBuilder().append(first).append(second)
      }

      @JvmStatic
      fun jsonTokenValues(): IntArray {
         return ArrayUtils.values(10)
      }

      @JvmStatic
      fun <T : ViewModel> createViewModel(
         factory: ViewModelProvider.Factory,
         modelClass: Class<T>,
         extras: CreationExtras
      ): T {
         // Only modelClass is passed on, so the extras argument has no effect on the created
         // model.
         return factory.create(modelClass)
      }

      // Maps an action type to its scheme string
      @JvmStatic
      fun actionName(type: Int): String {
         // Codes outside 1 to 6 throw a NullPointerException instead of returning a name.
         return when (type) {
            1 -> "none"
            2 -> "js://wappay"
            3 -> "js://update"
            4 -> "loc:openweb"
            5 -> "loc:setResult"
            6 -> "loc:exit"
            else -> throw NullPointerException()
         }
      }

      // Accepts only the values 1 and 2
      @JvmStatic
      fun checkedValue(value: Int): Int {
         return when (value) {
            1 -> 1
            2 -> 2
            else -> throw NullPointerException()
         }
      }

      @JvmStatic
      fun shiftScaleOffset(value: Float, shift: Float, scale: Float, offset: Float): Float {
         // The value is shifted, then scaled, then offset. For example, value 5, shift 1, scale 2
         // and offset 3 give (5-1)*2+3 = 11.
         return (value - shift) * scale + offset
      }

      // Always fails
      @JvmStatic
      fun throwNullPointer(target: Any?, first: Int, second: Int, third: Int) {
         throw NullPointerException()
      }

      // Constraint anchor type names
      @JvmStatic
      fun anchorTypeName(type: Int): String {
         return when (type) {
            1 -> "UNKNOWN"
            2 -> "HORIZONTAL_DIMENSION"
            3 -> "VERTICAL_DIMENSION"
            4 -> "LEFT"
            5 -> "RIGHT"
            6 -> "TOP"
            7 -> "BOTTOM"
            8 -> "BASELINE"
            else -> "null"
         }
      }

      // JSON token names
      @JvmStatic
      fun jsonTokenName(token: Int): String {
         return when (token) {
            1 -> "BEGIN_ARRAY"
            2 -> "END_ARRAY"
            3 -> "BEGIN_OBJECT"
            4 -> "END_OBJECT"
            5 -> "NAME"
            6 -> "STRING"
            7 -> "NUMBER"
            8 -> "BOOLEAN"
            9 -> "NULL"
            10 -> "END_DOCUMENT"
            else -> "null"
         }
      }
   }
}
