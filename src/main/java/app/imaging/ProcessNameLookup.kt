/*
 * Holds the reflected current-process-name method, which is looked up once on first access.
 */
package app.imaging

import java.lang.reflect.Method

object ProcessNameLookup {

	val processNameMethod: Lazy<Method?> = lazy(
		ProcessNameMethodFinder.instance
	)

}
