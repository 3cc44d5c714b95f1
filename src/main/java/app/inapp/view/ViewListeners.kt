package app.inapp.view

import android.view.View

/**
 * The widget builder's view listener: the callback the view engine gives for each focusable view.
 *
 * Hands a focusable view to the engine, which focuses the first one when the in-app shows.
 */
fun ((View) -> Unit).registerFocusableView(view: View) = this(view)
