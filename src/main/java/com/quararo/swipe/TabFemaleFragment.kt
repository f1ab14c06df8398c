package com.quararo.swipe

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import androidx.lifecycle.Observer
import com.core.common.bean.live.LiveAnchorStatus
import com.core.common.bean.live.VideoRoom
import com.core.common.bean.member.Member
import states.ErrorState
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector
import router.RouteBuilder
import app.payment.FeatureEntry
import app.payment.PageSource
import ui.statepage.StateViewFactory

class TabFemaleFragment {

    private object ModelParams : (HashMap<String, String>) -> Unit {
        override fun invoke(params: HashMap<String, String>) {
            params["model"] = Build.MODEL
        }
    }

    private class NavigateToLive(
        private val targetMember: Member,
        private val fragment: TabFemaleFragment,
    ) : (RouteBuilder) -> Unit {
        override fun invoke(builder: RouteBuilder) {
            builder.arg("targetId", targetMember.id)
            builder.arg("scene", PageSource.VIDEO.value)
            builder.arg("referScene", FeatureEntry.LIVE_HATCH.value)
            builder.arg("title", fragment.name)
            builder.arg("titleCn", fragment.cnTitle)
        }
    }

    private class LoginResultHandler(
        private val fragment: TabFemaleFragment,
        private val targetMember: Member,
    ) : (Boolean, Any?) -> Unit {
        override fun invoke(success: Boolean, extras: Any?) {
            if (success) {
                // 30 is passed unchanged to startLiveRequest and is only sent after a successful
                // login.
                fragment.mViewModel?.startLiveRequest(targetMember, 30)
            }
        }
    }

    // Animates the top card back to its resting position and scale.
    private class FirstItemAnimator(
        private val fragment: TabFemaleFragment,
    ) : () -> Unit {
        override fun invoke() {
            val holder = fragment.mBinding?.cardList?.findViewHolderForAdapterPosition(0)
            // A missing holder yields a null translationY, which is not 0f, so the animation still
            // runs; every target is then null.
            if (holder?.itemView?.translationY != 0f) {
                // Fallbacks of 0f only apply when the holder is absent; a present view supplies
                // its real values.
                val startY = holder?.itemView?.translationY ?: 0f
                val startScaleY = holder?.itemView?.scaleY ?: 0f
                val startScaleX = holder?.itemView?.scaleX ?: 0f

                val translateY = ObjectAnimator.ofFloat(holder?.itemView, "translationY", startY, 0f).setDuration(100)
                val scaleX = ObjectAnimator.ofFloat(holder?.itemView, "scaleX", startScaleX, 1f).setDuration(100)
                val scaleY = ObjectAnimator.ofFloat(holder?.itemView, "scaleY", startScaleY, 1f).setDuration(100)

                // Each play() starts an independent group, so the three animators run together for
                // 100 ms.
                AnimatorSet().apply {
                    play(translateY)
                    play(scaleX)
                    play(scaleY)
                }.start()
            }
        }
    }

    private class RetryHandler(
        private val fragment: TabFemaleFragment,
    ) : (ErrorState) -> Unit {
        private fun retryAfterError(fragment: TabFemaleFragment) {
            fragment.mViewModel?.refresh(SwipeViewModel.Action.Reload)
        }

        override fun invoke(errorState: ErrorState) {
            // Only the retry action is registered; the reload runs when the error page's retry is
            // triggered, not here.
            errorState.onRetry { retryAfterError(fragment) }
        }
    }

    private object IgnoreState1 : (StateViewFactory) -> Unit {
        override fun invoke(state: StateViewFactory) {}
    }

    private object IgnoreState2 : (StateViewFactory) -> Unit {
        override fun invoke(state: StateViewFactory) {}
    }

    private object IgnoreState3 : (StateViewFactory) -> Unit {
        override fun invoke(state: StateViewFactory) {}
    }

    private suspend fun observeLiveStatus() {
        mViewModel?.liveStatusFlow()?.collect(LiveStatusCollector(this))
    }

    private suspend fun observeLoading() {
        mViewModel?.loadingFlow()?.collect(LoadingCollector(this))
    }

    private suspend fun observeWaitingRoom() {
        mViewModel?.waitingRoomState()?.collect(WaitingRoomCollector(this))
    }

    private class LiveStatusCollector(
        private val fragment: TabFemaleFragment,
    ) : FlowCollector<LiveAnchorStatus?> {
        override suspend fun emit(value: LiveAnchorStatus?) {
            // A null status is dropped before the free flag is touched, so the card keeps its last
            // state.
            val status = value ?: return
            // Without party info the anchor has left the channel.
            status.party_info?.let { partyInfo ->
                if (partyInfo.room_id?.toString() == fragment.curMember?.member_id) {
                    fragment.mBinding?.livePreview?.setTextureView(partyInfo, status)
                }
            } ?: fragment.setLeaveChannelView()
            // The card shows as free only when free is exactly 1; any other value, including 0,
            // counts as not free.
            fragment.mBinding?.livePreview?.setCard(status.free == 1)
        }
    }

    private class LoadingCollector(
        private val fragment: TabFemaleFragment,
    ) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                fragment.mBinding?.loadingView?.show()
            } else {
                fragment.mBinding?.loadingView?.hide()
            }
        }
    }

    private class WaitingRoomCollector(
        private val fragment: TabFemaleFragment,
    ) : FlowCollector<Pair<Member, VideoRoom>?> {
        override suspend fun emit(value: Pair<Member, VideoRoom>?) {
            if (value != null) {
                // Navigation happens before the reset; clearing first would not stop this call but
                // would lose the pair for any later collector.
                fragment.jumpToLiveWaiting(value)
                // Consume the event so it is not handled twice.
                fragment.mViewModel?.waitingRoomState()?.value = null
            }
        }
    }

    private class ConfirmHandler(
        private val fragment: TabFemaleFragment,
    ) : (Boolean, Any?) -> Unit {
        override fun invoke(success: Boolean, extras: Any?) {
            if (success) {
                // Recovery runs only on a confirmed result; a cancel leaves the view model
                // untouched.
                fragment.mViewModel?.recovery()
            }
        }
    }

    // Observer wrapper that compares equal by the wrapped function.
    private class FunctionObserver(
        private val function: (Any?) -> Unit,
    ) : Observer<Any?>, FunctionAdapter {
        override fun onChanged(value: Any?) = function(value)
        /**
         * Equality by delegate lets two wrappers of the same function count as one observer when
         * added or removed.
         */
        override fun equals(other: Any?) =
            if (other is Observer<*> && other is FunctionAdapter) {
                getFunctionDelegate() == other.getFunctionDelegate()
            } else {
                false
            }
        override fun getFunctionDelegate(): Function<*> = function
        /**
         * Hash matches equals by using the same delegate.
         */
        override fun hashCode() = getFunctionDelegate().hashCode()
    }
}
