/*
 * Builds toasts from a custom layout that holds a message and an icon, and offers one-call helpers
 * for prompt, error, success, notice, custom-icon and text-only messages. Every helper goes
 * through makeText. It inflates em_toast with the application instance from EMartApp, fills in the
 * message, sets the prompt icon as a default, centres the toast with an offset and sets the
 * duration. The helper then changes or hides the icon and calls show. Because the constructor is
 * private, makeText is the only way to get an instance, so mTextView and mImageView are set before
 * any helper reads them.
 */
package com.cyredex.mall.assistant.widget

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.cyredex.mall.assistant.EMartApp
import com.cyredex.mall.assistant.R

class EMartToast private constructor(context: Context) : Toast(context) {

    /** 内容根View  */
    private var mContentView: View? = null

    /** 显示提示信息的TextView  */
    private var mTextView: TextView? = null

    /** 显示图片的ImageView  */
    private var mImageView: ImageView? = null

    companion object {

        /**
         * The context argument is not read here: the inflater, the resources and the toast itself
         * all come from EMartApp.instance. A null text becomes an empty string, so the toast still
         * shows, with no message.
         */
        fun makeText(context: Context?, text: CharSequence?, duration: Int): EMartToast {
            val text1 = text ?: ""
            val context1 = EMartApp.instance
            val result = EMartToast(context1)

            val inflate =
                context1?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            result.mContentView = inflate.inflate(R.layout.em_toast, null)

            result.mTextView = result.mContentView?.findViewById<View>(R.id.toast_msg) as TextView
            result.mImageView = result.mContentView?.findViewById<View>(R.id.toast_image) as ImageView
            result.view = result.mContentView
            // The y offset is 50 dp converted to pixels. With density 2.0 it is (50 * 2.0).toInt()
            // = 100, so the toast is shifted 100 px from the centre.
            result.setGravity(
                Gravity.CENTER,
                0,
                (50 * context1.resources.displayMetrics.density).toInt()
            )
            result.mTextView!!.text = text1
            result.mImageView!!.setBackgroundResource(R.mipmap.icon_toast_prompt_white)
            result.setDuration(duration)
            return result
        }

        /**
         * 在TOAST上进行文字信息设置
         *
         * @param context 配置信息
         * @param resId   文字信息ID
         * @param duration toast显示时长
         */
        fun makeText(context: Context, resId: Int, duration: Int): EMartToast {
            // The text is resolved through the passed context's resources, then the CharSequence
            // overload builds the toast.
            return makeText(context, context.resources.getText(resId), duration)
        }

        fun showToast(context: Context, text: CharSequence?) {
            // Null text shows nothing, while the resId overloads always show a toast.
            if (text == null) return
            makeText(context, text, LENGTH_SHORT).show()
        }

        //方便传资源ID
        fun showToast(context: Context, resId: Int) {
            makeText(context, context.resources.getText(resId), LENGTH_SHORT).show()
        }

        //是否显示左方图标
        fun showToast(context: Context, resId: Int, isShowIcon: Boolean) {
            val eWordToast = makeText(context, context.resources.getText(resId), LENGTH_SHORT)
            // GONE lets the message take the icon's space. When isShowIcon is true, the prompt
            // icon that makeText applied stays.
            if (!isShowIcon) {
                eWordToast.mImageView!!.visibility = View.GONE
            }
            eWordToast.show()
        }

        //方便传资源ID
        fun showWrongToast(context: Context, resId: Int) {
            val eWordToast = makeText(context, context.resources.getText(resId), LENGTH_SHORT)
            // The icon is set as the image view's background, replacing the prompt icon that
            // makeText applied.
            eWordToast.mImageView!!.setBackgroundResource(R.mipmap.icon_toast_error_white)
            eWordToast.show()
        }

        fun showWrongToast(context: Context, message: CharSequence?) {
            if (message == null) return
            val eWordToast = makeText(context, message, LENGTH_SHORT)
            eWordToast.mImageView!!.setBackgroundResource(R.mipmap.icon_toast_error_white)
            eWordToast.show()
        }

        /**
         * 显示正确信息
         * @param context
         * @param resId
         */
        fun showRightToast(context: Context, resId: Int) {
            val eWordToast = makeText(context, context.resources.getText(resId), LENGTH_SHORT)
            eWordToast.mImageView!!.setBackgroundResource(R.mipmap.icon_toast_success_white)
            eWordToast.show()
        }

        fun showRightToast(context: Context, message: CharSequence?) {
            if (message == null) return
            val eWordToast = makeText(context, message, LENGTH_SHORT)
            eWordToast.mImageView!!.setBackgroundResource(R.mipmap.icon_toast_success_white)
            eWordToast.show()
        }

        /**
         * 显示提示信息
         * @param context
         * @param message
         */
        fun showRightPromat(context: Context, message: CharSequence?) {
            if (message == null) return
            val eWordToast = makeText(context, message, LENGTH_SHORT)
            eWordToast.mImageView!!.setBackgroundResource(R.mipmap.icon_toast_prompt_white)
            eWordToast.show()
        }

        /**
         * 显示提醒信息
         * @param context
         * @param message
         */
        fun showNoticeToast(context: Context, message: CharSequence?) {
            if (message == null) return
            val eWordToast = makeText(context, message, LENGTH_SHORT)
            eWordToast.mImageView!!.setBackgroundResource(R.mipmap.icon_toast_notice_white)
            eWordToast.show()
        }

        //自定義图标
        fun showCustomToast(context: Context, iconRes: Int, resId: Int) {
            val eWordToast = makeText(context, context.resources.getText(resId), LENGTH_SHORT)
            eWordToast.mImageView!!.setBackgroundResource(iconRes)
            eWordToast.show()
        }

        //自定義图标
        fun showCustomToast(context: Context, iconRes: Int, tips: CharSequence?) {
            // No null check here: null tips become an empty message in makeText, and the toast
            // still shows with the custom icon.
            val eWordToast = makeText(context, tips, LENGTH_SHORT)
            eWordToast.mImageView!!.setBackgroundResource(iconRes)
            eWordToast.show()
        }

        //不带图标
        fun showOnlyTextToast(context: Context, tips: CharSequence?) {
            // A null tips value still shows a toast, with an empty message and no icon.
            val eWordToast = makeText(context, tips, LENGTH_SHORT)
            eWordToast.mImageView!!.visibility = View.GONE
            eWordToast.show()
        }
    }
}
