/*
 * Declares five parameterless callbacks that implementers must provide; it defines no behavior
 * itself.
 */
package app.game.bridge

interface GameLoadingView {

    fun close()
    fun startLoadGame()
    fun stopLoadGame()
    fun hideLoading()
    fun msHideLoading()

}
