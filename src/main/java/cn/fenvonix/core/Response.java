package cn.fenvonix.core;

/**
 * Holds the raw body together with the parsed value, which may be null.
 */
public class Response<T> {
	// Named data, as getData reads it: Kotlin callers' response.entity means getEntity (the parsed value)
	public byte[] data ;
	public T value ;

	public Response(byte[] entity, T value) {
		super();
		this.data = entity;
		this.value = value;
	}
	public Response() {
		super();
	}

	@Override
	public void finalize() throws Throwable {
	}

	public byte[] getData() {
		return data;
	}

	public T getValue(){
		return value;
	}
	public static <T> Response<T> response(byte[] entity,T value){
		return new Response<>(entity,value);
	}

}
