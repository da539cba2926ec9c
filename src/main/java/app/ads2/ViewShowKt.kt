package app.ads2

import android.view.View

/** Same as setVisible: true gives VISIBLE, false gives INVISIBLE. */
fun View.show(visible: Boolean) = setVisible(visible)
