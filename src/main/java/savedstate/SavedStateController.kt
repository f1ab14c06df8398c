package savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * Provides SavedStateRegistry
 */
class SavedStateController private constructor(
    val owner: SavedStateOwner
) {
    private val savedStateRegistryController = SavedStateRegistry()
    private var attached = false

    /** The [SavedStateRegistry] */
    public fun getSavedStateRegistry(): SavedStateRegistry =
        savedStateRegistryController

    /**
     * Attaches the registry to the owner's lifecycle.
     * The owner must still be in the INITIALIZED state.
     */
    fun performAttach() {
        val lifecycle: Lifecycle = owner.getLifecycle()
        // Recreator and the registry must be wired up before the lifecycle moves past INITIALIZED.
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }
        // The Recreator observer is registered before the registry attaches to the same lifecycle.
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistryController.performAttach(lifecycle)
        // Set only after both steps succeed, so a failed check leaves the controller unattached.
        attached = true
    }

    /**
     * Restores previously saved registry state, attaching first if needed.
     * @param bundle previously saved state
     * @throws [IllegalStateException] if the owner is already at least STARTED.
     */
    fun performRestore(bundle: Bundle?) {
        // Attaches lazily, so a restore without an earlier attach also requires the owner to be
        // INITIALIZED.
        if (!attached) {
            performAttach()
        }
        val lifecycle: Lifecycle = owner.getLifecycle()
        // Restoring is allowed up to CREATED; once STARTED it throws.
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is ${lifecycle.currentState}"
        }
        savedStateRegistryController.performRestore(bundle)
    }

    /**
     * Call this methods to save the registry state.
     * @param outBundle The bundle to save the state to.
     */

    fun performSave(outBundle: Bundle) {
        savedStateRegistryController.performSave(outBundle)
    }

    public companion object {
        /**
         * Create a new instance of [SavedStateController] for [SavedStateOwner].
         * Please, remember: it doesn't attach [SavedStateController] to an underlying [SavedStateOwner].
         */
        @JvmStatic
        public fun create(owner: SavedStateOwner): SavedStateController = SavedStateController(owner)
    }
}
