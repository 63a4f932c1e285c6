// Stand-in for the Cardinal SDK's caller lookup: the class that called into the given class, read from the stack.
package sdk;

public class CallerInfo {
    public static String getCallerClassName(Class<?> callee) {
        boolean inCallee = false;
        for (StackTraceElement e : new Throwable().getStackTrace()) {
            if (e.getClassName().equals(callee.getName())) {
                inCallee = true;
            } else if (inCallee) {
                return e.getClassName();
            }
        }
        return "";
    }
}
