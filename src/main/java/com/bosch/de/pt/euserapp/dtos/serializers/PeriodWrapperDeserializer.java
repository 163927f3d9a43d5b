package com.bosch.de.pt.euserapp.dtos.serializers;

import com.bosch.de.pt.euserapp.dtos.LongerPeriodValuesDto;
import com.bosch.de.pt.euserapp.dtos.wrappers.LongerPeriodValuesWrapperDto;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A deserializer that is able to read longer periods Values like day, month and year form a response 
 * into a plain java object.
 */
public class PeriodWrapperDeserializer extends JsonDeserializer {
  
  /**
   * {@inheritDoc}
   */
  @Override
  public Object deserialize(JsonParser jp, DeserializationContext ctxt) throws IOException {
    return readWrapper(jp);
  }  
  
  /**
   * reads the json Data to a java object
   *
   * @param jp - a JsonParser containing json data
   * @return longerPeriodValuesDto - java representation of the json parsed out of the JsonParser
   * @throws IOException - Signals that an I/O exception of some sort has occurred
   */
  public LongerPeriodValuesWrapperDto readWrapper(JsonParser jp) throws IOException {
    LongerPeriodValuesWrapperDto longerPeriodValuesWrapperDto = null;
    // The whole object is read into a tree first, so the container key can be chosen before any
    // element is bound.
    JsonNode wrappingList = jp.getCodec().readTree(jp);     
    String containerKey;
    // Keys are checked in this order. If a response held more than one, daily wins over monthly,
    // and monthly over yearly.
    if(wrappingList.has("daily values")){
      containerKey = "daily values";
    }else if (wrappingList.has("monthly values")){
      containerKey = "monthly values";
    }else if (wrappingList.has("yearly values")){
      containerKey = "yearly values";
    }else{
      // An object with none of the three keys fails the whole read.
      throw new IOException("Conversation error of wrapper");
    }      
    // A value node yields an empty iterator, so a container that is not an array or object gives
    // an empty list, not an error.
    Iterator<JsonNode> periodValuesNodes = wrappingList.get(containerKey).iterator();
    // Elements are bound with Jackson's default settings, not with the configuration of the mapper
    // that called this deserializer.
    ObjectMapper objectMapper = new ObjectMapper();      
    List<LongerPeriodValuesDto> longerPeriodValuesList = new LinkedList<LongerPeriodValuesDto>();
    while (periodValuesNodes.hasNext()) {
      JsonNode jsonNode = periodValuesNodes.next();
      // A malformed element throws, and the elements read before it are dropped along with it.
      longerPeriodValuesList.add(
          objectMapper.readValue(jsonNode.toString(), LongerPeriodValuesDto.class));
    }
    longerPeriodValuesWrapperDto = new LongerPeriodValuesWrapperDto();
    longerPeriodValuesWrapperDto.setPeriodValuesDtos(longerPeriodValuesList);  
    return longerPeriodValuesWrapperDto;      
  }
}
