/*
 * Single-constant enum whose LOGIN entry carries LoginType.MM_AUTH, read back through
 * getLoginType.
 */
package com.welmeren.common.presentation.configuration;

public enum  LoginConfiguration {
    LOGIN(LoginType.MM_AUTH);
    
    private final LoginType loginType;
    
    LoginConfiguration(LoginType loginType) {
        this.loginType = loginType;
    }
    
    public LoginType getLoginType() {
        return loginType;
    }
}
