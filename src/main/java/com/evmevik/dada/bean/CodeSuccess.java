/*
 * Empty class with no fields or methods; it carries no data beyond its type.
 */
package com.evmevik.dada.bean;

public class CodeSuccess {
}
