/*
 * The two calls a plug-in gets when it is started; AppActivity calls setId before initialize.
 */
package com.dortavio.th.core;

/**
 * A plug-in that the activity creates, names and starts.
 */
public interface IPlugin {

    void initialize();

    void setId(String id);
}
