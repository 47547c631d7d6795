/*
 * Stateless helpers in a companion object: window and dialog setup, date formatting and parsing,
 * HTML conversion, drawable tinting, stream copying, and intents that open links, videos or a
 * share chooser. The three isValid overloads all reduce to comparing the current time with an
 * expiry timestamp parsed by getDateWithServerTimeStamp, which reads the text as UTC.
 */
package com.galtero.android.galtero.utils

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Patterns
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.galtero.android.galtero.R
import com.galtero.android.galtero.api.mode.ExtraAttributes
import com.galtero.android.galtero.utils.AppConstants.appStoreDownloadLink
import com.galtero.android.galtero.utils.AppConstants.playStoreDownloadLink
import com.google.gson.internal.LinkedTreeMap
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class AppUtils {

    companion object {

        /**
         * Lets the layout draw under a transparent status bar: OR-ing LAYOUT_STABLE and
         * LAYOUT_FULLSCREEN into the current flags keeps bits already set, and the given view then
         * drops its padding and takes system window insets through fitsSystemWindows.
         */
        fun setFullScreenActivity(activity: AppCompatActivity, view: View) {
            val decorView = activity.window.decorView
            var uiOptions = decorView.systemUiVisibility
            //set full screen
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // statusBarColor only takes effect when system bar backgrounds are drawn and the
            // translucent status flag is cleared.
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            //set status bar color to transparent
            activity.window.statusBarColor = Color.TRANSPARENT
            uiOptions = uiOptions.or(View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            uiOptions = uiOptions.or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            decorView.systemUiVisibility = uiOptions
            view.setPadding(0, 0, 0, 0)
            view.fitsSystemWindows = true
        }

        fun nowTime(): String {
            // Day, abbreviated month, year, then 12-hour time with the marker right after the
            // minutes, in the device's default time zone; the default-locale symbols are kept
            // except that the am/pm markers are forced to lowercase.
            val format = SimpleDateFormat("dd MMM yyyy, hh:mma")
            val dfs = DateFormatSymbols(Locale.getDefault())
            dfs.amPmStrings = arrayOf("am", "pm")
            format.dateFormatSymbols = dfs
            return format.format(Date())
        }

        fun showErrorDialog(context: Context, title: String, msg: String) {
            val appIcon = ContextCompat.getDrawable(context, R.drawable.app_icon_small)
            AlertDialog.Builder(context)
                .setIcon(appIcon)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(
                    android.R.string.ok
                ) { _, _ ->
                }
                .create()
                .show()
        }

        fun showPopupDialog(
            context: Context,
            title: String,
            msg: String,
            textNegative: String? = null,
            negativeListener: DialogInterface.OnClickListener? = null,
            textPositive: String?,
            positiveListener: DialogInterface.OnClickListener? = null
        ) {
            val appIcon = ContextCompat.getDrawable(context, R.drawable.app_icon_small)
            val builder = AlertDialog.Builder(context).apply {
                setIcon(appIcon)
                setTitle(title)
                setMessage(msg)
                // A button is left out when its text is null, so passing null for both gives a
                // dialog with no buttons, closed only by back or an outside touch.
                if(textNegative != null)
                    setNegativeButton(textNegative, negativeListener)
                if(textPositive != null)
                    setPositiveButton(textPositive, positiveListener)
            }
            builder.create().show()
        }

        fun isEmailValid(email: String): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        @Throws(IOException::class)
        suspend fun copyFile(input: InputStream, output: OutputStream) {
            // Copies in 1 KB chunks until read returns -1 at end of stream; it neither flushes nor
            // closes either stream, which stay with the caller.
            val buffer = ByteArray(1024)
            var bytesRead: Int
            while (input.read(buffer).also { bytesRead = it } != -1) {
                output.write(buffer, 0, bytesRead)
            }
        }

        fun htmlSpanned(str: String): Spanned {

            val spanned: Spanned
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(
                    str,
                    Html.FROM_HTML_MODE_COMPACT
                )
            } else {
                @Suppress("DEPRECATION")
                spanned = Html.fromHtml(str)
            }
            return spanned
        }

        fun playVideo(context: Context, videoPath: String) {
            val uri = Uri.parse(videoPath)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(uri, "video/*")
            // Gives the receiving player read access when the URI is a content URI belonging to
            // this app.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            context.startActivity(intent)
        }

        fun openLink(context: Context, link: String) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        link
                    )
                )
            )
        }

        fun openIns(context: Context, link: String) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        link
                    )
                )
            )
        }

        fun logout(context: Context) {
        }

        /**
         * Tints a mutated drawable so other drawables loaded from the same resource keep their
         * colour; colourCode is a colour resource id resolved here, whereas colouredDrawableV2
         * takes an already resolved colour int.
         */
        fun colouredDrawable(context: Context, drawableId: Int, colourCode: Int): Drawable? {
            val drawable = ContextCompat.getDrawable(context, drawableId)
            if (drawable != null) {
                val wrapDrawable = DrawableCompat.wrap(drawable.mutate())
                DrawableCompat.setTint(wrapDrawable, ContextCompat.getColor(context, colourCode))
                return wrapDrawable
            }
            return null
        }

        fun colouredDrawableV2(context: Context, drawableId: Int, color: Int): Drawable? {
            val drawable = ContextCompat.getDrawable(context, drawableId)
            if (drawable != null) {
                val wrapDrawable = DrawableCompat.wrap(drawable.mutate())
                DrawableCompat.setTint(wrapDrawable, color)
                return wrapDrawable
            }
            return null
        }

        fun shareApp(context: Context) {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT,
                    context.getString(
                        R.string.f_share_app,
                        playStoreDownloadLink,
                        appStoreDownloadLink
                    )
                )
                type = "text/plain"
            }
            // A null title gives the platform's default chooser heading; the shared text fills
            // R.string.f_share_app with playStoreDownloadLink first and appStoreDownloadLink
            // second.
            val shareIntent = Intent.createChooser(sendIntent, null)
            context.startActivity(shareIntent)
        }

        /**
         * True only when android_expires_at is present and still in the future: an expiry one hour
         * ahead of now gives true, one already passed gives false.
         */
        fun isValid(attributes: ExtraAttributes?): Boolean {

            if (attributes == null || attributes.android_expires_at == null)
                return false
            return Date().before(getDateWithServerTimeStamp(attributes.android_expires_at))
        }

        fun isValid(expiresDate: String?): Boolean {

            if (expiresDate == null)
                return false
            return Date().before(getDateWithServerTimeStamp(expiresDate))
        }

        /**
         * Handles attributes that Gson left as a generic LinkedTreeMap; any other type, or a
         * missing or null android_expires_at key, gives false, and a present value must be a
         * String in the server format.
         */
        fun isValid(attributes: Any?): Boolean {

            if (attributes is LinkedTreeMap<*, *>) {
                val androidDate = attributes["android_expires_at"] ?: return false

                return Date().before(getDateWithServerTimeStamp(androidDate as String))
            } else {
                return false
            }
        }

        /**
         * Parses the backend's timestamps (android_expires_at, expires_date), written in UTC as
         * "yyyy-MM-dd HH:mm:ss".
         */
        fun getDateWithServerTimeStamp(timeStamp: String): Date {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            format.timeZone = TimeZone.getTimeZone("UTC")
            // DateFormat.parse throws ParseException for text that does not match the pattern, so
            // a malformed timestamp propagates out of every isValid overload instead of giving
            // false.
            return format.parse(timeStamp)!!
        }

        /**
         * Builds the page address from facebookAccount alone and passes it to whatever app handles
         * web links.
         */
        fun openFacebook(context: Context, facebookId: String, facebookAccount: String) {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/$facebookAccount/")
                )
            )
        }
    }
}
