// Stand-in for material-dialogs 0.9.6.0 (com.afollestad.materialdialogs.DialogAction); not the real
// library, which is built on the old support library and does not build beside AndroidX here.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
