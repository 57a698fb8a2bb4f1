// Stand-in for com.mob.tools.utils.ReflectHelper (MobSDK): calls a public instance method by name,
// trying each method of that name and arity until one accepts the arguments.
package com.mob.tools.utils;

import java.lang.reflect.Method;

public class ReflectHelper {
    public static Object invokeInstanceMethod(Object receiver, String methodName, Object... args) throws Throwable {
        for (Method m : receiver.getClass().getMethods()) {
            if (m.getName().equals(methodName) && m.getParameterTypes().length == args.length) {
                try {
                    return m.invoke(receiver, args);
                } catch (IllegalArgumentException wrongTypes) {
                    // try the next overload
                }
            }
        }
        throw new NoSuchMethodException(receiver.getClass().getName() + "." + methodName);
    }
}
