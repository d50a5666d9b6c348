/*
 * A FileProvider subclass that adds no members or behaviour of its own.
 */
package net.mitenex.app.surecallmanager.app;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
