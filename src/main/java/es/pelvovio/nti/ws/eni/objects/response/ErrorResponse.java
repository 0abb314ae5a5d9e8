package es.pelvovio.nti.ws.eni.objects.response;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>Respuesta de error del <strong>Servicio EniDoc</strong>.</p>
 */
@XmlRootElement
public class ErrorResponse {

	/**
	 * <p>Código del error.</p>
	 */
	private String codigo;

	/**
	 * <p>Mensaje del error.</p>
	 */
	private String mensaje;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}
}
