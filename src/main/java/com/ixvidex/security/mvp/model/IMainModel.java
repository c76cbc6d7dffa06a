/*
 * Marker interface for the main screen's model; it declares no methods.
 */
package com.ixvidex.security.mvp.model;

public interface IMainModel {

}
