/*
 * Collects device facts (Android ID, country, emulator heuristics, model, OS version) and packs
 * them into an encrypted registration token. buildRegistrationToken calls getCountryIso,
 * isEmulator and getAndroidId. It joins ten fields with "$ #" separators, then encrypts the string
 * with PBEWithMD5AndDES, using a salt and iteration count from integer resources and a passphrase
 * from a string resource. Any exception while building the token returns an empty string instead.
 * isNetworkAvailable stands apart and only reports connectivity.
 */
package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Base64
import com.valsavia.R
import java.nio.charset.Charset
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.PBEParameterSpec

class DeviceInfo(private val context: Context) : DeviceUtils {
    // Getting android ID of the smart phone
    @SuppressLint("HardwareIds")
    override fun getAndroidId(): String {

        // A value already stored in PrefsHolder.prefs wins. Null prefs or a missing key give "",
        // which falls through to the system lookup.
        var aId = PrefsHolder.prefs?.getString(UserDataKey.AndroidId.name, "") ?: ""

        if ("" != aId) {
            return aId
        }

        // The value read from Settings.Secure is returned but not written back to prefs, so each
        // call without a stored value asks the system again.
        aId = try {
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        } catch (e: Exception) {
            ""
        }
        return aId
    }

    @SuppressLint("GetInstance")
    override fun buildRegistrationToken(fcmId: String): String {

        // Every step, including key factory and cipher lookup for the final token, sits inside
        // this try, so any failure ends at the empty-string return below.
        try {
            //*************************************************************************************
            // 1) encrypted id  2) country  3) isemulator  4) timezone
            // 5) mobile    6) android ver 7) trackingid  8) androidId    9) fcmId   10) 1
            //*************************************************************************************
            var email: String?
            var countryIso: String?
            var isEmulator: String
            var timeZone: String?
            var deviceIdMobile: String?
            var androidVer: String?
            var trackingId: String?
            var androidId: String?
            val one = "1"
            var tokenBase = ""

            // Random 15-letter id followed by "Y"
            val email15 = buildString {
                // Each nextFloat() is in [0,1), so the value runs from 97 up to just under 123 and
                // truncates to 'a'..'z'. For example, 0.5 gives 13 + 97 = 110, which is 'n'. With
                // the trailing "Y", the id is 16 characters.
                for (i in 0..14) {
                    append((Random().nextFloat() * 26 + 'a'.code.toFloat()).toInt().toChar())
                }
            }
            email = "${email15}Y"

            if ("" == email) {
                email = "non"
            }

            // One iteration count and one salt serve both the id key and the token key.
            val iterations = context.resources.getInteger(R.integer.redeem_world_wide_padding)

            // PBEWithMD5AndDES takes an eight-byte salt, hence eight resources. toByte keeps only
            // the low 8 bits, so a resource of 300 would become 44.
            val salt = byteArrayOf(context.resources.getInteger(R.integer.actionbar_coins_text_padding).toByte(), context.resources.getInteger(R.integer.reg_failed_layout_padding).toByte(), context.resources.getInteger(R.integer.forgot_pwd_button_text_padding).toByte(), context.resources.getInteger(R.integer.email_cfm_butt_left_padding).toByte(), context.resources.getInteger(R.integer.main_text_padding).toByte(), context.resources.getInteger(R.integer.update_referrer_invited_butt_padding).toByte(), context.resources.getInteger(R.integer.paypal_success_heading_padding).toByte(), context.resources.getInteger(R.integer.paypal_instructions_padding).toByte())

            // The id is encrypted with its own passphrase; a failed encryption is sent as "null"
            val emailPassword = context.getString(R.string.registration_invalid_user_name)
            // The cipher is stored before init, so a failed init leaves a non-null but
            // uninitialised cipher. Its doFinal then throws and is caught like a null cipher.
            var emailCipher: Cipher? = null
            try {
                val emailKey = SecretKeyFactory.getInstance("PBEWithMD5AndDES")
                    .generateSecret(PBEKeySpec(emailPassword.toCharArray(), salt, iterations))
                val cipher = Cipher.getInstance(emailKey.algorithm)
                emailCipher = cipher
                cipher.init(Cipher.ENCRYPT_MODE, emailKey, PBEParameterSpec(salt, iterations))
            } catch (e: Exception) {
            }
            val encryptedEmail: String? = try {
                String(Base64.encode(emailCipher!!.doFinal(email.toByteArray(Charset.forName("UTF8"))), 10)).replace("=", "")
            } catch (e: Exception) {
                null
            }

            //Returns country ISO code of the device
            countryIso = getCountryIso()

            if ("" == countryIso) {
                countryIso = "non"
            }

            //Returns whether device is emulator or not
            isEmulator = isEmulator().toString()

            //Returns device time zone
            try {
                // The locale carries only a country, so the display name depends on that country.
                // getCountryIso runs again here, separately from the call above.
                timeZone = TimeZone.getDefault().getDisplayName(false, TimeZone.LONG, Locale("", getCountryIso()))
            } catch (e: Exception) {
                timeZone = ""
            }

            if ("" == timeZone) {
                timeZone = "non"
            }

            //Returns device model and manufacturer
            try {
                deviceIdMobile = Build.MODEL + "   " + Build.MANUFACTURER
            } catch (e: Exception) {
                deviceIdMobile = ""
            }

            if ("" == deviceIdMobile) {
                deviceIdMobile = "non"
            }

            //Returns android version name
            try {
                androidVer = Build.VERSION.RELEASE ?: ""
            } catch (e: Exception) {
                androidVer = ""
            }

            if ("" == androidVer) {
                androidVer = "non"
            }

            //Tracking id is not sent
            trackingId = "non"

            //Returns android ID of the smart phone
            androidId = getAndroidId()

            if ("" == androidId) {
                androidId = "non"
            }

            // Field order follows the numbered list at the top. fcmId goes in as given, without
            // the "non" substitution the other fields get.
            tokenBase += "$encryptedEmail\$ #$countryIso\$ #$isEmulator\$ #$timeZone\$ #$deviceIdMobile\$ #$androidVer\$ #$trackingId\$ #$androidId\$ #$fcmId\$ #$one"

            // The token key uses a different passphrase from the id key but the same salt and
            // iterations.
            val factory = SecretKeyFactory.getInstance("PBEWithMD5AndDES")

            val password = context.getString(R.string.registration_empty_password)

            var key = factory.generateSecret(PBEKeySpec(password.toCharArray(), salt, iterations))
            var pbeCipher = Cipher.getInstance(
                key.getAlgorithm()
            )
            pbeCipher.init(Cipher.ENCRYPT_MODE, key, PBEParameterSpec(salt, iterations))
            val nativeText = pbeCipher.doFinal(
                tokenBase.toByteArray(
                    Charset.forName("UTF8")
                )
            )
            // Flag 10 is Base64.NO_WRAP | Base64.URL_SAFE, so the output has no line breaks and
            // uses '-' and '_'. The '=' padding is stripped on the next line.
            val encodedToken = Base64.encode(nativeText, 10)
            val token = String(encodedToken).replace("=", "")
            return token
        } catch (e: Exception) {

        }
        return ""
    }

    // Whether the device has a connected network
    override fun isNetworkAvailable(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns false when there is no active network or it is not connected.
        return manager.activeNetworkInfo?.isConnected == true
    }

    //Returns country ISO code of the device from SIM, network or locale, empty if unknown
    fun getCountryIso(): String {
        // The lookup order is a two-letter SIM country, then the network country, then the
        // configuration locale's country.
        try {
            val tel = context
                .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            var countryCode: String? = tel.simCountryIso
            if (countryCode != null && countryCode.length == 2)
                return countryCode
            if (tel.phoneType == TelephonyManager.PHONE_TYPE_CDMA)
                // CDMA phones skip the network and locale fallbacks and report an empty country,
                // which buildRegistrationToken turns into "non".
                return ""
            countryCode = tel.networkCountryIso
            return if (countryCode != null && countryCode.length == 2)
                countryCode
            else
                context.resources.configuration.locale.country ?: ""
        } catch (e: Exception) {
            // Any failure, such as the telephony service lookup throwing, gives an empty country
            // rather than an exception.
            return ""
        }
    }

    //Checks whether device looks like an emulator, true when the model is blank or on error
    @SuppressLint("ObsoleteSdkInt")
    fun isEmulator(): Boolean {
        var isEmulator = true
        try {
            val buildProductModel = Build.MODEL
            if (buildProductModel != null && "" != buildProductModel.trim()) {
                // A single substring match is enough. The checks cover model, brand, fingerprint
                // and hardware, all lowercased with the default locale.
                isEmulator = buildProductModel.lowercase(Locale.getDefault()).contains("android sdk") || buildProductModel.lowercase(Locale.getDefault())
                    .contains("emulator") || buildProductModel.lowercase(Locale.getDefault()).contains("google_sdk") ||
                    Build.BRAND.lowercase(Locale.getDefault()).contains("generic") ||
                    Build.FINGERPRINT.lowercase(Locale.getDefault()).contains("unknown") ||
                    Build.FINGERPRINT.lowercase(Locale.getDefault()).contains("generic") ||
                    Build.HARDWARE.lowercase(Locale.getDefault()).contains("goldfish")
            }
        } catch (e: Exception) {
        }

        return isEmulator
    }
}
