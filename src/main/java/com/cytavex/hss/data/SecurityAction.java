/*
 * Describes an action to carry out, given as one of the ACTION_ constants with a string value. An
 * optional alert, a restart flag, an id and a scope can be set afterwards through setters.
 */
package com.cytavex.hss.data;

public class SecurityAction
{
    public static final int ACTION_NONE = 1;
    public static final int ACTION_RESET_ALL = 2;
    public static final int ACTION_UPDATE_LIBS = 3;
    public static final int ACTION_REMOVE_MOVIE = 4;
    public static final int ACTION_REMOVE_ALL_MOVIES = 5;

    /**
     * The default 0 matches no ACTION_ constant, but the class's single constructor always
     * overwrites it.
     */
    public int action = 0;
    public String value = null;
    public HSSAlert alert = null;
    public boolean restart = false;
    /**
     * id starts at -1, and alert and scope start at null until they are set. restart starts false
     * and is read through shouldRestart rather than a get method.
     */
    public int id = -1;
    public String scope = null;

    public SecurityAction(int action, String value)
    {
        this.action = action;
        this.value = value;
    }

    public int getAction()
    {
        return action;
    }

    public HSSAlert getAlert()
    {
        return alert;
    }

    public int getId()
    {
        return id;
    }

    public String getScope()
    {
        return scope;
    }

    public String getValue()
    {
        return value;
    }

    public void setAction(int action)
    {
        this.action = action;
    }

    public void setAlert(HSSAlert alert)
    {
        this.alert = alert;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public void setRestart(boolean restart)
    {
        this.restart = restart;
    }

    public void setScope(String scope)
    {
        this.scope = scope;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public boolean shouldRestart()
    {
        return restart;
    }
}
