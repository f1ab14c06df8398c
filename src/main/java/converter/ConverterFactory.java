package converter;

import request.RequestContext;

import adapter.CallWrapper;

import conversion.ConversionContext;
import conversion.ValueConverter;

/**
 * Creates converters and call adapters for a requested class.
 */
public interface ConverterFactory {
    /**
     * The returned converter is built for the given conversion context and target class; the
     * factory itself holds no state that these signatures require.
     */
    ValueConverter createConverter(ConversionContext context, Class type);

    CallWrapper createCallAdapter(RequestContext context, Class type);
}
