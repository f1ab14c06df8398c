package savedstate

import android.view.View

/**
 * Stores [owner] as the saved state owner of this view's tree.
 *
 * @param owner saved state owner for this view's tree
 */
fun View.setViewTreeSavedStateOwner(owner: SavedStateOwner?) {
    // Passing null clears the owner stored under this tag id.
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
