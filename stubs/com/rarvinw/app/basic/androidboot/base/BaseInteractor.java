/*
 * Stand-in for the app's base framework (com.rarvinw androidboot), which no registry serves:
 * a small working replacement written from its callers in this project.
 */
package com.rarvinw.app.basic.androidboot.base;

/** Base of the interactors. */
public class BaseInteractor {
}
