package presenter

/**
 * Holds only the view and a log tag; it has no other behaviour.
 */
class PresenterHolder(private val mView: RegisterView) {
    private val tag = PresenterHolder::class.java.simpleName
}
