package es.pelvovio.nti.ws.eni.objects.request;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * <p>Datos de una petición al <strong>Servicio EniDoc</strong>.</p>
 */
@XmlRootElement
public class Peticion {

	/**
	 * <p>Identificador del documento en EniDoc.</p>
	 */
	private String idDocumento;

	public String getIdDocumento() {
		return idDocumento;
	}

	public void setIdDocumento(String idDocumento) {
		this.idDocumento = idDocumento;
	}

	/**
	 * <p>Valor enviado como parámetro de la petición de obtención.</p>
	 */
	@Override
	public String toString() {
		return idDocumento;
	}
}
