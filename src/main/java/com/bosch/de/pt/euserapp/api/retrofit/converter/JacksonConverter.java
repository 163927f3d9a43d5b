package com.bosch.de.pt.euserapp.api.retrofit.converter;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/**
 * Retrofit converter that reads and writes JSON bodies through one Jackson mapper.
 */
public class JacksonConverter implements Converter {

    public final ObjectMapper mapper;

    /**
     * Makes a Converter with the given Json mapper.
     *
     * @param mapper the configured mapper to use.
     */
    public JacksonConverter(ObjectMapper mapper) {
        this.mapper = mapper;
        // This changes the mapper passed in, so every other user of that mapper also ignores
        // unknown JSON fields instead of failing on them.
        this.mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    /**
     * Method that converts a message in a javascript object into a real java object
     *
     * @param body javascript object in a body
     * @param type type of object that will be used when body will be parse
     * @return the corresponding fully parse object model
     * @throws ConversionException
     */
    @SuppressWarnings("unchecked")
    @Override
    public Object fromBody(TypedInput body, Type type) throws ConversionException {
        // Building a JavaType keeps generic arguments, so a type like List<Dto> is read as a list
        // of Dto.
        JavaType fullType = mapper.getTypeFactory().constructType(type);

        try {
            return mapper.readValue(body.in(), fullType);
        } catch (IOException e) {
            // Parse errors are IOExceptions too, so a malformed body is reported to Retrofit as a
            // conversion error.
            throw new ConversionException(e);
        }
    }

    /**
     * Method that converts a Java object to a javascript String object
     *
     * @param object the object to be converter into javascript string object
     * @return java object converted in String in body format
     */
    @SuppressWarnings({"deprecation", "JavaDoc"})
    @Override
    public TypedOutput toBody(Object object) {
        try {
            // The bytes are encoded in UTF-8, which matches the charset named in the content type.
            return new JsonBody(mapper.writeValueAsString(object).
                    getBytes("UTF-8"),
                    "UTF-8");
        } catch (IOException e) {
            // A serialization failure also ends up here, as an AssertionError instead of a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    public static class JsonBody implements TypedOutput {
        public final byte[] body;
        public final String contentType;

        public JsonBody(byte[] body, String charCode) {
            this.body = body;
            // For example, "UTF-8" gives "application/json; charset=UTF-8".
            this.contentType = "application/json; charset=" + charCode;
        }

        @Override
        public String fileName() {
            return null;
        }

        @Override
        public long length() {
            return body.length;
        }

        @Override
        public String mimeType() {
            return contentType;
        }

        @Override
        public void writeTo(OutputStream out) throws IOException {
            out.write(body);
        }
    }
}
