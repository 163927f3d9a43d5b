/*
 * The same retry-or-close dialog as the no-internet one, with only the message swapped for the
 * request-problem string through the protected constructor.
 */
package app.ui.handlers2;

import app.euser.client.core.common.handlers.SplashNoInternetDialogRunnable;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.views.SplashScreenActivity;

/**
 * The server could not be asked. Retry runs the start checks again, close ends the app.
 */
public class SplashUnknownErrorDialogRunnable extends SplashNoInternetDialogRunnable {

    public SplashUnknownErrorDialogRunnable(SplashScreenActivity activity) {
        super(activity, R.string.error_message_problem_occurred_while_requesting_data);
    }
}
