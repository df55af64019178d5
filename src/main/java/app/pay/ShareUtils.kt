/*
 * Shares a web link to WeChat, WeChat Moments, QQ or QQ Zone through the Umeng share library, or
 * copies the link to the clipboard. Both share functions build the same UMWeb card: the title
 * comes from name, a thumbnail is set only for a non-blank image URL, and the app description is
 * used when desc is null or blank. shareContent lets the user pick from a share board that has an
 * added copy-link button. shareContentDirectly picks the channel from a SharePlatform.
 * onShareActivityResult passes activity results on to the library.
 */
package app.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.utils.ToastUtils
import com.tencent.tauth.Tencent
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import ship.speak.mobile.R
import ship.speak.utils.copyText

fun Activity.shareContent(name: String, desc: String?, imageUrl: String?, url: String) {
    val web = UMWeb(url)
    web.title = name//标题
    if (imageUrl?.isNotBlank() == true) web.setThumb(UMImage(this, imageUrl))//缩略图
    web.description =
        if (desc?.isNotBlank() == true) desc else getString(R.string.app_description)//描述
    // The board lists three platforms plus a custom button. The click callback checks that
    // button's keyword "btn_copy_link" and copies the URL instead of sharing.
    ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ)
        .addButton(
            getString(R.string.btn_copy_link),
            "btn_copy_link",
            "ic_copy_link",
            "ic_copy_link"
        )
        .setShareboardclickCallback { snsPlatform, platform: SHARE_MEDIA? ->
            if (snsPlatform.mKeyword != "btn_copy_link") ShareAction(this).setPlatform(
                platform
            )
                .setCallback(ShareCallback)
                .withMedia(web).share()
            else copyLink(url)
        }.setCallback(ShareCallback).open()
}

/**
 * Copies the URL and shows a success toast.
 */
private fun Context.copyLink(url: String) {
    copyText(url)
    ToastUtils.show(R.string.toast_copy_success)
}

//分享回调
fun Activity.onShareActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)

//初始化分享相关
fun shareInit() {
    Tencent.setIsPermissionGranted(true)
    PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
    PlatformConfig.setQQFileProvider("ship.speak.mobile.fileprovider")
    PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET")
    PlatformConfig.setWXFileProvider("ship.speak.mobile.fileprovider")
}

fun Activity.shareContentDirectly(sharePlatform: SharePlatform, name: String, desc: String?, imageUrl: String?, url: String) {
    val web = UMWeb(url)
    web.title = name//标题
    if (imageUrl?.isNotBlank() == true) web.setThumb(UMImage(this, imageUrl))//缩略图
    web.description =
        if (desc?.isNotBlank() == true) desc else getString(R.string.app_description)//描述
    // COPY_LINK has no channel and maps to null, which the branch below turns into a clipboard
    // copy. QZONE can be chosen only here, not from the board.
    val shareChannel= when(sharePlatform){
        SharePlatform.WEIXIN-> SHARE_MEDIA.WEIXIN
        SharePlatform.WECHAT_MOMENTS->SHARE_MEDIA.WEIXIN_CIRCLE
        SharePlatform.QQ-> SHARE_MEDIA.QQ
        SharePlatform.QZONE->SHARE_MEDIA.QZONE
        SharePlatform.COPY_LINK->null
    }
    if(shareChannel!=null){
        ShareAction(this).setPlatform(shareChannel)
            .setCallback(ShareCallback)
            .withMedia(web).share()
    }else{
        copyLink(url)
    }
}
