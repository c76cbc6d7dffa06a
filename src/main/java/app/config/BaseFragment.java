package app.config;

import android.support.v4.app.Fragment;

/**
 * 
 * 程序中fragment的基类
 *
 */
public abstract class BaseFragment extends Fragment {

}
