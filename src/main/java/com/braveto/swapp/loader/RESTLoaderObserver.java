/*
 * Callback for RESTLoader requests, delivering the response together with the web-service method
 * enum that identifies it.
 */
package com.braveto.swapp.loader;

import com.braveto.swapp.enums.WebserviceMethodEnums;

public interface RESTLoaderObserver {

	void onReceiveResult(final RESTLoaderResponse restLoaderResponse,
			final WebserviceMethodEnums webserviceEnumMethod);

}
