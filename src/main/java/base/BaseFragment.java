package base;

import androidx.fragment.app.Fragment;

import event.AppEvent;

/** A screen with a view model; handleEvent takes the events sent to it. */
public abstract class BaseFragment extends Fragment {
    public abstract BaseViewModel getViewModel();

    public void handleEvent(AppEvent event) {
    }
}
