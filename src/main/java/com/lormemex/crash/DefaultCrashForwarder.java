/*
 * Hands each uncaught exception and its thread to CrashHandler's listener; with none set, nothing
 * happens.
 */
package com.lormemex.crash;

//把系统的异常转发给监听器
class DefaultCrashForwarder implements Thread.UncaughtExceptionHandler{
    @Override
    public void uncaughtException(Thread thread, Throwable e){
        if (CrashHandler.listener != null){
            CrashHandler.listener.onCrash(thread,e);
        }
    }
}
