package ship.speak.mobile.fragments

/**
 * The screens of both packages share one base fragment (CommunityFragment holds pages of both in
 * one array).
 */
typealias BaseFragment = app.messages.ui.BaseFragment
