/*
 * Stand-in for LitePal's org.litepal.annotation.Column (org.litepal.guolindev:core, not served by
 * any registry here): only the ignore flag the app uses; an ignored field gets no table column.
 */
package org.litepal.annotation

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Column(val ignore: Boolean = false)
