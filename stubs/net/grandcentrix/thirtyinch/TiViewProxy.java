// Part of the ThirtyInch stand-in (not served by Maven Central): wraps a screen (activity or
// fragment) in a java.lang.reflect.Proxy of its TiView interfaces. A call to a method marked
// CallOnMainThread made off the main thread is posted to the main looper; a void one returns at
// once, one with a result waits for it. Every other call goes straight to the screen.
package net.grandcentrix.thirtyinch;

import android.os.Handler;
import android.os.Looper;

import net.grandcentrix.thirtyinch.callonmainthread.CallOnMainThread;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class TiViewProxy implements InvocationHandler {

    private final Object target;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private TiViewProxy(Object target) {
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    static <V extends TiView> V wrap(Object screen) {
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass()) {
            collect(c, interfaces);
        }
        return (V) Proxy.newProxyInstance(screen.getClass().getClassLoader(),
                interfaces.toArray(new Class<?>[0]), new TiViewProxy(screen));
    }

    private static void collect(Class<?> c, Set<Class<?>> out) {
        for (Class<?> i : c.getInterfaces()) {
            if (TiView.class.isAssignableFrom(i)) {
                out.add(i);
            }
            collect(i, out);
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            if (method.getName().equals("equals")) {
                Object other = args[0];
                return other == proxy || other == target;
            }
            return call(method, args);
        }
        if (!method.isAnnotationPresent(CallOnMainThread.class)
                || Looper.myLooper() == Looper.getMainLooper()) {
            return call(method, args);
        }
        if (method.getReturnType() == void.class) {
            mainHandler.post(() -> {
                try {
                    call(method, args);
                } catch (Throwable t) {
                    throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
                }
            });
            return null;
        }
        FutureTask<Object> task = new FutureTask<>(() -> {
            try {
                return call(method, args);
            } catch (Exception | Error e) {
                throw e;
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        });
        mainHandler.post(task);
        try {
            return task.get();
        } catch (ExecutionException e) {
            throw e.getCause();
        }
    }

    private Object call(Method method, Object[] args) throws Throwable {
        try {
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
