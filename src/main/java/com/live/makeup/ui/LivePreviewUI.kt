/*
 * Shows a live camera preview run through a face processor, with a beauty control panel that
 * adjusts it. The view binding is inflated once and reused. onViewCreated sets things up in a
 * fixed order: it fetches the processor, hands it to the camera controller factory, then creates
 * the camera and binds it to the preview view. It then wires the panel so that the skin, shape and
 * filter controls write into the processor's state. The screen is kept on from attach until
 * detach.
 */
package com.live.makeup.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.core.uikit.containers.BaseImmersiveFragment
import com.core.uikit.view.makeup.beautypanel.BeautyFilter
import com.core.uikit.view.makeup.view.FuBeautyControlView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import app.video.pipeline.VideoProcessor
import face.beauty.FaceProcessor
import game.GameManager as ProcessorProvider
import com.live.makeup.databinding.LivePreviewBinding
import w4.CameraFactory
import x4.CameraController
import com.live.makeup.view.FuControlListener

/**
 * 美妆预览UI
 *
 */
class LivePreviewUI: BaseImmersiveFragment() {

    private val TAG : String = LivePreviewUI::class.java.simpleName

    /**
     * DataBinding
     */
    private var binding : LivePreviewBinding? = null

    /**
     * Stays null until onViewCreated fetches it, so panel callbacks that arrive earlier do nothing
     * because of the safe calls.
     */
    private var mProcessor: VideoProcessor? = null

    /**
     * 相机管理
     */
    private var mCamera : CameraController? = null

    override fun onAttach(context: Context) {
        // 保持屏幕常亮
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onAttach(context)
    }

    /**
     * Clears the flag set in onAttach so the screen can sleep again once the fragment leaves its
     * activity.
     */
    override fun onDetach() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Once inflated, the binding is kept for later calls, so the same root view is returned
        // each time.
        if(binding == null){
            binding = LivePreviewBinding.inflate(inflater, container, false)
        }
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // Passes the resume event on to the control panel.
        binding?.fuBeautyControl?.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 消费控制面板的点击事件
        binding?.fuBeautyControl?.setOnClickListener { SensorsDataAutoTrackHelper.trackViewOnClick(it) }

        // 获取美妆处理对象
        mProcessor = ProcessorProvider.get(FaceProcessor::class.java)
        // The processor must be fetched first because the factory receives it; if the provider
        // returns null, null is passed on.
        mCamera = CameraFactory.buildCameraController(requireContext(), this, mProcessor)
        mCamera?.createCamera()
        // Binding comes after createCamera; if the binding is null, null is passed as the preview
        // view.
        mCamera?.bindCamera(binding?.previewPv)

        // 添加美颜服务
        binding?.fuBeautyControl?.setOnFUControlListener(object : FuControlListener{
            // The makeup, style, filter, whiten, smooth and red handlers are left empty, so only
            // skin, shape and filter selection affect the processor.
            override fun onMakeupIntensityChanged(intensity: Float) {

            }

            // The skin slider drives the processor's smooth level, while onSmoothIntensityChanged
            // stays empty.
            override fun onSkinIntensityChanged(intensity: Float) {
                //美肤
                mProcessor?.state?.setSmoothLevel(intensity)

            }

            // The shape slider drives the processor's slim level.
            override fun onShapeIntensityChanged(intensity: Float) {
                //美型
                mProcessor?.state?.setSlimLevel(intensity)

            }

            override fun onStyleIntensityChanged(intensity: Float) {

            }

            override fun onFilterIntensityChanged(intensity: Float) {

            }

            override fun onWhitenIntensityChanged(intensity: Float) {

            }

            // A null item or a null filter name is passed on as an empty string.
            override fun onFilterSelected(item: BeautyFilter?) {
                //滤镜
                mProcessor?.state?.setFilter(item?.filterName ?: "")
            }

            override fun onSmoothIntensityChanged(intensity: Float) {

            }

            override fun onRedIntensityChanged(intensity: Float) {

            }

        })
    }
}
