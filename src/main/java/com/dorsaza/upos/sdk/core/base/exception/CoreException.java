/*
 * Checked exception that carries an error code and the module that raised it. The one-argument
 * constructor keeps the module "Core", while the two-argument one sets both. className holds the
 * simple name of the runtime class, including any subclass.
 */
package com.dorsaza.upos.sdk.core.base.exception;

import printer4.BaseCallback2;

public class CoreException extends Exception implements BaseCallback2{
	public static final long serialVersionUID = 1L;
	
	public final String className = this.getClass().getSimpleName();
	/**
     * 错误码
     */
    public String errCode = "";
    
    /**
     * 错误模块
     */
    public String errModule = "Core";
    
    public CoreException(String errCode){
    	this.errCode = errCode;
    }
    public String getErrCode() {
        return errCode;
    }
    
    public String getErrModule(){
    	return errModule;
    }
    
    public CoreException(String errModule, String errCode){
    	this.errCode=errCode;
    	this.errModule=errModule;
    }
}
