package es.pelvovio.nti.ws.eni.objects.response;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>Datos resultantes de una petición al <strong>Servicio EniDoc</strong>.</p>
 */
@XmlRootElement
public class DatosEni {

	/**
	 * <p>Código de la respuesta.</p>
	 */
	private String codigoRespuesta;

	/**
	 * <p>Mensaje de la respuesta.</p>
	 */
	private String mensajeRespuesta;

	public String getCodigoRespuesta() {
		return codigoRespuesta;
	}

	public void setCodigoRespuesta(String codigoRespuesta) {
		this.codigoRespuesta = codigoRespuesta;
	}

	public String getMensajeRespuesta() {
		return mensajeRespuesta;
	}

	public void setMensajeRespuesta(String mensajeRespuesta) {
		this.mensajeRespuesta = mensajeRespuesta;
	}
}
