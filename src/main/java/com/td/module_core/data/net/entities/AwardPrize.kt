/*
 * Declares a class with no properties or methods of its own.
 */
package com.td.module_core.data.net.entities

class AwardPrize
