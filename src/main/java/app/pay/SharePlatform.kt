package app.pay

/**
 * Where shareContentDirectly sends a share; COPY_LINK copies the link instead.
 */
enum class SharePlatform {
    WEIXIN, WECHAT_MOMENTS, QQ, QZONE, COPY_LINK
}
