/*
 * Declares a FileProvider subclass that adds no behavior of its own.
 */
package com.cyredex.mall.assistant.web.tools.pick;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
