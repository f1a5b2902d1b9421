/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.draneno.teditor.box;

class InnerClass{
}
