/*
 * Holds one mutable, nullable File reference that code can share and reassign.
 */
package com.core.common.utils

import java.io.File

class FileHolder(var file: File? = null)
