/*
 * Shows a non-cancelable dialog saying an account is already registered, with its avatar, nickname
 * and the login method it was registered with. newInstance puts avatar, nickname and type into the
 * argument bundle and keeps the callback in a field. onCreateView reads those arguments and fills
 * the views once per binding. One clickable view dismisses and navigates to "/home"; the other
 * dismisses and runs the callback.
 */
package com.quararo.login.api.guide

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import auth.AuthProvider
import com.core.uikit.containers.BaseDialogFragment
import com.quararo.login.api.databinding.AvatarTextBinding
import app.image.ImageLoader
import router.Router
import app.login.StringResources

class LoginAccountRegisteredDialog : BaseDialogFragment() {

    private var avatar: String? = null
    private var nickname: String? = null
    private var type: String? = null
    /**
     * Set only by newInstance and not kept in the arguments, so an instance made any other way has
     * no callback and the second click only dismisses.
     */
    private var callback: (() -> Unit)? = null
    private var binding: AvatarTextBinding? = null

    private fun initData(){
        avatar = arguments?.getString(PARAM_AVATAR)
        nickname = arguments?.getString(PARAM_NICKNAME)
        type = arguments?.getString(PARAM_TYPE)
    }

    private fun initView(){
        isCancelable = false
        ImageLoader.loadUrl(binding?.avatarImage, avatar)
        binding?.apply {
            timeText?.text = nickname
            // Shows which login method the existing account was registered with
            nameText?.text = when(type) {
                AuthProvider.CAPTCHA.value ->{
                    context?.getString(StringResources.registeredViaCaptcha)
                }
                AuthProvider.GOOGLE.value ->{
                    context?.getString(StringResources.registeredViaGoogle)
                }
                AuthProvider.FACEBOOK.value ->{
                    context?.getString(StringResources.registeredViaFacebook)
                }
                else ->{
                    context?.getString(StringResources.registeredViaCaptcha)
                }
            }
            titleText?.setOnClickListener {
                // Dismissal is skipped when the fragment is not attached, but the navigation below
                // still runs.
                if (isAdded){
                    dismissAllowingStateLoss()
                }
                Router.navigate("/home")
            }
            subtitleText?.setOnClickListener {
                if (isAdded){
                    dismissAllowingStateLoss()
                }
                callback?.invoke()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The views are built and filled only while binding is null; a repeat call returns the
        // existing root without re-reading the arguments.
        if (binding == null) {
            binding = AvatarTextBinding.inflate(inflater, container, false)
            initData()
            initView()
        }
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        // Clearing the field lets a later onCreateView inflate and fill a fresh binding.
        binding = null
    }

    companion object {
        private const val PARAM_AVATAR = "param_avatar"
        private const val PARAM_NICKNAME = "param_nickname"
        private const val PARAM_TYPE = "param_type"
        /**
         * Any argument may be null; putString stores the null and the matching getString in
         * initData reads it back as null.
         */
        fun newInstance(avatar: String?, nickname: String?, type:String?, callback: (() -> Unit)?):LoginAccountRegisteredDialog {
            val dialog = LoginAccountRegisteredDialog()
            val args = Bundle().apply {
                putString(PARAM_AVATAR, avatar)
                putString(PARAM_NICKNAME, nickname)
                putString(PARAM_TYPE, type)
            }
            dialog.arguments = args
            dialog.callback = callback
            return dialog
        }
    }
}
