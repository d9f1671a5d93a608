package com.cyterex.barclayslive.app.react.js;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.react.R;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the login screen's JavaScript (the bundle's "LoginScreen" component, which is not in
 * the project) and for React Native's JS runtime, which does not load on a desktop JVM. Instead of
 * running the bundle, this root view shows a plain native form (user name, password, a sign-in
 * button; nativeIDs userName, password, signIn, error) and, on input, calls the app's native
 * modules as the screen's JS does: the module method login(user name, password, promise); once the
 * promise resolves, navigationEvent("NAVIGATION", map), which the app hands to its NavigationBridge;
 * a rejection's message is shown under the form.
 */
public class LoginScreenRootView extends ReactRootView {

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private ReactInstanceManager manager;
    private List<NativeModule> modules;
    private EditText userName;
    private EditText password;
    private TextView error;

    public LoginScreenRootView(Context context) {
        super(context);
    }

    @Override
    public void startReactApplication(ReactInstanceManager manager, String moduleName, Bundle launchOptions) {
        this.manager = manager;
        LinearLayout form = new LinearLayout(getContext());
        form.setOrientation(LinearLayout.VERTICAL);
        userName = field(form, "userName", "User name", InputType.TYPE_CLASS_TEXT);
        password = field(form, "password", "Password",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button signIn = new Button(getContext());
        signIn.setText("Sign in");
        signIn.setTag(R.id.view_tag_native_id, "signIn");
        signIn.setOnClickListener(view -> signIn());
        form.addView(signIn);
        error = new TextView(getContext());
        error.setTag(R.id.view_tag_native_id, "error");
        error.setVisibility(View.GONE);
        form.addView(error);
        addView(form);
    }

    private EditText field(LinearLayout form, String nativeId, String hint, int inputType) {
        EditText field = new EditText(getContext());
        field.setHint(hint);
        field.setInputType(inputType);
        field.setTag(R.id.view_tag_native_id, nativeId);
        form.addView(field);
        return field;
    }

    private void signIn() {
        error.setVisibility(View.GONE);
        call("login", userName.getText().toString(), password.getText().toString(), new ScreenPromise());
    }

    private void showError(String message) {
        error.setText(message == null || message.isEmpty() ? "Sign-in failed" : message);
        error.setVisibility(View.VISIBLE);
    }

    /** Calls the @ReactMethod of that name on the app's native modules, as the bridge does for JS. */
    private void call(String name, Object... values) {
        for (NativeModule module : modules()) {
            for (Method method : module.getClass().getMethods()) {
                if (method.getName().equals(name) && method.isAnnotationPresent(ReactMethod.class)) {
                    try {
                        method.invoke(module, arguments(method.getParameterTypes(), values));
                    } catch (ReflectiveOperationException e) {
                        showError(String.valueOf(e.getCause() != null ? e.getCause() : e));
                    }
                    return;
                }
            }
        }
        showError("No native module has " + name);
    }

    /** The JS values in their order, each to the first parameter of its type; others get a default. */
    private static Object[] arguments(Class<?>[] types, Object[] values) {
        List<Object> left = new ArrayList<>(Arrays.asList(values));
        Object[] arguments = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            for (Object value : left) {
                if (types[i].isInstance(value)) {
                    arguments[i] = value;
                    left.remove(value);
                    break;
                }
            }
            if (arguments[i] == null) {
                arguments[i] = types[i] == String.class ? "" : types[i] == boolean.class ? Boolean.FALSE
                        : types[i].isPrimitive() ? 0 : types[i].isAssignableFrom(JavaOnlyMap.class) ? new JavaOnlyMap() : null;
            }
        }
        return arguments;
    }

    /** The native modules of the app's own packages (React Native's own ones aside). */
    private List<NativeModule> modules() {
        if (modules == null) {
            modules = new ArrayList<>();
            ReactApplicationContext reactContext = new ReactApplicationContext(getContext().getApplicationContext());
            if (getContext() instanceof Activity) {
                reactContext.onHostResume((Activity) getContext());
            }
            for (ReactPackage reactPackage : manager.getPackages()) {
                if (!reactPackage.getClass().getName().startsWith("com.facebook.react.")) {
                    modules.addAll(reactPackage.createNativeModules(reactContext));
                }
            }
        }
        return modules;
    }

    /** The screen's side of the login promise. */
    private class ScreenPromise implements Promise {
        @Override
        public void resolve(Object value) {
            mainThread.post(() -> call("navigationEvent", "NAVIGATION", new JavaOnlyMap()));
        }

        @Override
        public void reject(String code, String message) {
            mainThread.post(() -> showError(message != null && !message.isEmpty() ? message : code));
        }

        @Override
        public void reject(String code, Throwable throwable) {
            reject(code, throwable.getMessage());
        }

        @Override
        public void reject(String code, String message, Throwable throwable) {
            reject(code, message);
        }

        @Override
        public void reject(Throwable throwable) {
            reject(null, throwable.getMessage());
        }

        @Override
        public void reject(Throwable throwable, WritableMap userInfo) {
            reject(throwable);
        }

        @Override
        public void reject(String code, WritableMap userInfo) {
            reject(code, (String) null);
        }

        @Override
        public void reject(String code, Throwable throwable, WritableMap userInfo) {
            reject(code, throwable);
        }

        @Override
        public void reject(String code, String message, WritableMap userInfo) {
            reject(code, message);
        }

        @Override
        public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
            reject(code, message);
        }

        @Override
        @Deprecated
        public void reject(String message) {
            reject(null, message);
        }
    }
}
