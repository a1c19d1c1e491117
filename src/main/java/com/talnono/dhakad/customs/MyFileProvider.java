/*
 * Empty subclass of the support-library FileProvider that adds nothing to the inherited content
 * provider.
 */
package com.talnono.dhakad.customs;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
