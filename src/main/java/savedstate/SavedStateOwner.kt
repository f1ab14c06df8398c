package savedstate

import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistry

/**
 * Provide [SavedStateRegistry] to save and restore states in a bundle
 */
interface SavedStateOwner : LifecycleOwner {

    /**
     * The [SavedStateRegistry] owned by this owner.
     */
    public val savedStateRegistry: SavedStateRegistry
}
