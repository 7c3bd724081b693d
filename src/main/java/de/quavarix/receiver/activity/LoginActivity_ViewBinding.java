/*
 * Binds LoginActivity's views for Butter Knife. The constructor finds each required view by id
 * under a root view, casts it to the field's type and assigns it to the activity. It also routes
 * clicks on the login and cancel views to openLogin and skipSignIn. Those two views are kept only
 * so that unbind can detach their listeners. unbind reverses all of this and may be called once.
 */
package de.quavarix.receiver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import de.quavarix.receiver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {

        private LoginActivity target;

        private View loginButtonView;

        private View cancelSignupView;

        public LoginActivity_ViewBinding(LoginActivity target) {

                // The decor view is the same root that LoginActivity passes to ButterKnife.bind,
                // so lookups cover the whole window.
                this(target, target.getWindow().getDecorView());
        }

        public LoginActivity_ViewBinding(final LoginActivity target, View source) {

                this.target = target;

                // findRequiredView throws if the id is absent under source, and the quoted text
                // names the field and method in that error.
                View birdseyeBtnView = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginButton' and method 'openLogin'");
                target.mLoginButton = Utils.castView(birdseyeBtnView, R.id.btn_login, "field 'mLoginButton'", TextView.class);
                loginButtonView = birdseyeBtnView;
                // Clicks go through DebouncingOnClickListener, which calls doClick rather than
                // onClick.
                birdseyeBtnView.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View p0) {

                                target.openLogin();
                        }
                });
                target.mEmailText = Utils.castView(Utils.findRequiredView(source, R.id.input_email, "field 'mEmailText'"), R.id.input_email, "field 'mEmailText'", EditText.class);
                target.mPasswordText = Utils.castView(Utils.findRequiredView(source, R.id.input_password, "field 'mPasswordText'"), R.id.input_password, "field 'mPasswordText'", EditText.class);
                target.mAppImage = Utils.castView(Utils.findRequiredView(source, R.id.app_icon, "field 'mAppImage'"), R.id.app_icon, "field 'mAppImage'", ImageView.class);

                // The cancel view is bound only for its click, so no field is assigned.
                View singUpBtn = Utils.findRequiredView(source, R.id.cancel_signup, "method 'skipSignIn'");
                cancelSignupView= singUpBtn;
                cancelSignupView.setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View p0) {

                                target.skipSignIn();
                        }
                });
        }

        @Override
        public void unbind() {

                LoginActivity target = this.target;
                if (target == null) {
                        throw new IllegalStateException("Bindings already cleared.");
                }
                // target is cleared first, so a second unbind hits the check above and throws.
                this.target = null;

                target.mLoginButton = null;
                target.mEmailText = null;
                target.mPasswordText = null;
                target.mAppImage = null;

                // Detaching the listeners drops the anonymous listeners' hold on the activity they
                // captured.
                loginButtonView.setOnClickListener(null);
                loginButtonView = null;

                cancelSignupView.setOnClickListener(null);
                cancelSignupView = null;
        }
}
