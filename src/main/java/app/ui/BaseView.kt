package app.ui

/**
 * The error callbacks that the presenters' exception handlers call. Each view overrides the ones
 * it shows; the others hand on to them.
 */
interface BaseView {
    fun showNoInternet() = showNoInternetError()
    fun showTechnicalError() = onTechnicalError()
    fun showNoInternetError() = onNoInternet()
    fun showSignupError() = showTechnicalError()
    fun onError() = showTechnicalError()
    fun onTechnicalError() {}
    fun onNoInternet() {}
}
