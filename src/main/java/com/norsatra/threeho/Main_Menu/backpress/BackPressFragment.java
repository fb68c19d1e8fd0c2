package com.norsatra.threeho.Main_Menu.backpress;

import androidx.fragment.app.Fragment;

/**
 * A fragment that is handed back presses. By default it has nothing to close, so it doesn't take
 * the press.
 */
public class BackPressFragment extends Fragment implements BackPressHandler {
    @Override
    public boolean onBackPressed() {
        // A subclass that closes something on back overrides this and returns true.
        return false;
    }
}
