package cn.fenvonix.core;

/**
 * Holds the raw body together with the parsed value, which may be null.
 */
public class Response<T> {
	public byte[] entity ;
	public T value ;

	public Response(byte[] entity, T value) {
		super();
		this.entity = entity;
		this.value = value;
	}
	public Response() {
		super();
	}

	@Override
	public void finalize() throws Throwable {
	}

	public byte[] getData() {
		return entity;
	}

	public T getValue(){
		return value;
	}
	public static <T> Response<T> response(byte[] entity,T value){
		Response<T> response = new Response<>(entity,value);
		return response;
	}

}
